/*
 * List adapter that shows one row per user, with an avatar, a display name and an email. A tap on
 * a row's remove button posts an event on the injected EventBus; the adapter does not change its
 * own list. Rows are recycled through a UserRowHolder kept as the row view's tag. The constructor
 * injects bus through the application's object graph, so the application's onCreate must already
 * have run.
 */
package com.newrelic.rpm.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.newrelic.rpm.R;
import com.newrelic.rpm.application.NewRelicApplication;
import com.newrelic.rpm.event.account.RemoveUserClickedEvent;
import com.newrelic.rpm.model.login.NRUser;
import com.newrelic.rpm.util.NRUtils;
import com.newrelic.rpm.view.CircleTransform;
import com.squareup.picasso.Picasso;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class UsersAdapter extends BaseAdapter{

    @Inject
    EventBus bus;

    LayoutInflater inflater;
    Activity activity;
    List<NRUser> items;


    public UsersAdapter (List<NRUser> items, Activity activity)
    {
        // The list is held, not copied, so changes to it show up after notifyDataSetChanged().
        this.items=items;
        this.inflater=activity.getLayoutInflater();
        this.activity=activity;

        NewRelicApplication.getInstance().inject(this);
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return (items!=null)?items.size():0;
    }

    @Override
    public NRUser getItem(int position) {
        return (items!=null)?items.get(position):null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final NRUser item=getItem(position);
        final UserRowHolder holder;

        // A recycled view already carries its holder as its tag, which is set below when the view
        // is first inflated.
        if(convertView !=null)
        {
            holder=(UserRowHolder)convertView.getTag();
        }
        else
        {
            convertView=inflater.inflate(R.layout.row_user,parent,false);
            holder=new UserRowHolder(convertView);
            convertView.setTag(holder);
        }

        //If gravatar uri is not available, generate it
        String iconUri=item.getGravatar_url();
        if(iconUri==null)
            iconUri= NRUtils.getGravatarString(item.getEmail());

        // The image loads asynchronously, is scaled to the account image size on both sides and is
        // cropped to a circle.
        Picasso.with(activity)
                .load(iconUri)
                .resizeDimen(R.dimen.size_menu_account_image,R.dimen.size_menu_account_image)
                        .noPlaceholder()
                        .centerCrop()
                        .transform(new CircleTransform()).into(holder.icon);

        // A null first or last name is left out, e.g. "Ada".
        holder.name.setText(String.format("%s %s",
                item.getFirst_name()!=null?item.getFirst_name():"",
                item.getLast_name()!=null?item.getLast_name():"").trim());

        holder.email.setText(item.getEmail());
        // The user is stored on the button's tag, so the listener reads the user of the row as it
        // was last bound.
        holder.removeButton.setTag(item);
        holder.removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NRUser user = (NRUser) v.getTag();
                // Subscribers decide what removal means; this adapter's list is not changed here.
                bus.post(new RemoveUserClickedEvent(user));

            }
        });

        return convertView;
    }

    public static class UserRowHolder
    {
        @BindView(R.id.user_name)
        TextView name;
        @BindView(R.id.user_email)
        TextView email;
        @BindView(R.id.user_icon)
        ImageView icon;

        @BindView(R.id.user_remove_button)
        ImageView removeButton;


        /**
         * Fills the four fields through the generated view binding. A missing or mistyped view
         * throws.
         */
        UserRowHolder(View view)
        {
            ButterKnife.bind(this, view);
        }


    }
}
