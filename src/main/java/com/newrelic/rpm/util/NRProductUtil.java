/*
 * Maps numeric product ids to each product's display settings: colour and theme resource ids, a
 * localized name, a screen label, a resolved colour, filter badge drawables and a generic-type
 * check. getNRProduct is the centre of the class: it fills and returns a single static NRProduct.
 * Both setCurrentProduct overloads turn an entity type name or an id into a getNRProduct call and
 * pass the result to NewRelicApplication as the current product. The ids used are 1000 to 1009 and
 * 10010, and each method handles ids outside its switch in its own way.
 */
package com.newrelic.rpm.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import com.newrelic.rpm.R;
import com.newrelic.rpm.application.NewRelicApplication;
import com.newrelic.rpm.model.NRProduct;

public class NRProductUtil {
    /**
     * Created on first use and reused afterward, so every getNRProduct call returns this same
     * object.
     */
    private static NRProduct prod;

    /**
     * Each listed id overwrites the colour, id, theme and name. The colour stored is a resource
     * id, not a resolved colour int. An unlisted id changes nothing, so the caller gets whatever
     * the previous call left, or a blank NRProduct on the very first call.
     */
    public static NRProduct getNRProduct(Context context, int productId) {
        if (prod == null) {
            prod = new NRProduct();
        }

        switch (productId) {
            case 1003:
                prod.setColor(R.color.apm_teal);
                prod.setId(productId);
                prod.setTheme(R.style.Apm_Theme);
                // The name is read through the given context, so it follows that context's locale;
                // context must be non-null for every listed id.
                prod.setName(context.getString(R.string.apm));
                break;
            case 1005:
                prod.setColor(R.color.browser_orange);
                prod.setId(productId);
                prod.setTheme(R.style.Browser_Theme);
                prod.setName(context.getString(R.string.browser));
                break;
            case 1007:
                prod.setColor(R.color.mobile_aqua);
                prod.setId(productId);
                prod.setTheme(R.style.Mobile_Theme);
                prod.setName(context.getString(R.string.mobile));
                break;
            case 1009:
                prod.setColor(R.color.server_navy);
                prod.setId(productId);
                prod.setTheme(R.style.Servers_Theme);
                prod.setName(context.getString(R.string.servers));

                break;
            // 1008 shares the servers colour and theme with 1009 and differs only in its name.
            case 1008:
                prod.setColor(R.color.server_navy);
                prod.setId(productId);
                prod.setTheme(R.style.Servers_Theme);
                prod.setName(context.getString(R.string.infrastructure));
                break;
            case 1006:
                prod.setColor(R.color.synthetics_grape);
                prod.setId(productId);
                prod.setTheme(R.style.Synthetics_Theme);
                prod.setName(context.getString(R.string.synthetics));
                break;
            case 1004:
                prod.setColor(R.color.transaction_grey);
                prod.setId(productId);
                prod.setTheme(R.style.Transactions_Theme);
                prod.setName(context.getString(R.string.transactions));
                break;
            case 10010:
                prod.setColor(R.color.plugin_purple);
                prod.setId(productId);
                prod.setTheme(R.style.Plugin_Theme);
                prod.setName(context.getString(R.string.plugins));
                break;
            // 1002 reuses the APM colour and theme but takes the healthmap name.
            case 1002:
                prod.setColor(R.color.apm_teal);
                prod.setId(productId);
                prod.setTheme(R.style.Apm_Theme);
                prod.setName(context.getString(R.string.healthmap));
                break;
            case 1001:
                prod.setColor(R.color.hawthorne_lavender);
                prod.setId(productId);
                prod.setTheme(R.style.Hawthorn_Theme);
                prod.setName(context.getString(R.string.alerts));
                break;

            // 1000 shares the transactions colour and theme with 1004.
            case 1000:
                prod.setColor(R.color.transaction_grey);
                prod.setId(productId);
                prod.setTheme(R.style.Transactions_Theme);
                prod.setName(context.getString(R.string.legacy_alerts));
                break;
        }


        return prod;
    }

    /**
     * Matching is exact and case-sensitive; some keys are all upper case and others are camel
     * case. A null or unmatched name leaves the current product as it was.
     */
    public static void setCurrentProduct(Context context, String productName) {

        if (null != productName) {

            switch (productName) {
                case "INFRASTRUCTURE":
                    NewRelicApplication.getInstance().setCurrentProduct(
                            getNRProduct(context,
                                    1008));
                    break;
                case "Application":
                    NewRelicApplication.getInstance().setCurrentProduct(
                            getNRProduct(context,
                                    1003));
                    break;
                case "MobileApplication":
                    NewRelicApplication.getInstance().setCurrentProduct(
                            getNRProduct(context, 1007));
                    break;
                case "BrowserApplication":
                    NewRelicApplication.getInstance().setCurrentProduct(
                            getNRProduct(context, 1005));
                    break;
                // Both names select the 1006 product.
                case "SYNTHETICS":
                case "Monitor":
                    NewRelicApplication.getInstance().setCurrentProduct(
                            getNRProduct(context, 1006));
                    break;
                case "Server":
                    NewRelicApplication.getInstance().setCurrentProduct(
                            getNRProduct(context, 1009));
                    break;
                case "KeyTransaction":
                    NewRelicApplication.getInstance().setCurrentProduct(
                            getNRProduct(context,
                                    1004));
                    break;
                case "Plugins":
                    NewRelicApplication.getInstance().setCurrentProduct(
                            getNRProduct(context, 10010));
                    break;
            }

        }
    }

    /**
     * Each case passes its own id on and covers all eleven ids that getNRProduct knows. Any other
     * id returns without calling getNRProduct, so the current product is left unchanged.
     */
    public static void setCurrentProduct(Context context, final int productID) {
        switch (productID) {
            case 1003:
                NewRelicApplication.getInstance().setCurrentProduct(
                        getNRProduct(context, 1003));
                break;

            case 1005:
                NewRelicApplication.getInstance().setCurrentProduct(
                        getNRProduct(context, 1005));
                break;
            case 1009:
                NewRelicApplication.getInstance().setCurrentProduct(
                        getNRProduct(context, 1009));
                break;
            case 1007:
                NewRelicApplication.getInstance().setCurrentProduct(
                        getNRProduct(context, 1007));
                break;
            case 1006:
                NewRelicApplication.getInstance().setCurrentProduct(
                        getNRProduct(context, 1006));
                break;
            case 1004:
                NewRelicApplication.getInstance().setCurrentProduct(
                        getNRProduct(context,
                                1004));
                break;

            case 10010:
                NewRelicApplication.getInstance().setCurrentProduct(
                        getNRProduct(context, 10010));
                break;

            case 1008:
                NewRelicApplication.getInstance().setCurrentProduct(
                        getNRProduct(context, 1008));
                break;

            case 1002:
                NewRelicApplication.getInstance().setCurrentProduct(
                        getNRProduct(context, 1002));
                break;

            case 1001:
                NewRelicApplication.getInstance().setCurrentProduct(
                        getNRProduct(context, 1001));
                break;

            case 1000:
                NewRelicApplication.getInstance().setCurrentProduct(
                        getNRProduct(context, 1000));
                break;

        }
    }

    /**
     * Returns the same drawable for every product id.
     */
    public static int getSubmitAreaBgResId(int productID) {

        int id = R.drawable.textfield_search_default_holo_light;

        return id;
    }

    /**
     * Like getSubmitAreaBgResId, this gives one fixed drawable whatever id is passed.
     */
    public static int getSearchViewBgResId(int productID) {
        int id = R.drawable.textfield_search_default_holo_light;
        return id;
    }

    public static String getNRProductName(FragmentActivity activity,
            int mProductID) {

        // Ids not listed below keep this generic label.
        String name = "list screen";
        switch (mProductID) {

            case 1003:
                name = "applications list screen";
                break;

            case 1008:
                name = "infrastructure list screen";
                break;

            case 1005:
                name = "browser list screen";
                break;

            case 1004:
                name = "transactions list screen";
                break;

            case 1007:
                name = "mobiles list screen";
                break;

            case 1009:
                name = "servers list screen";
                break;

            case 1006:
                name = "synthetics list screen";
                break;
            case 10010:
                name = "plugin list screen";
                break;
            case 1001:
                name = "hawthorn list screen";
                break;
            case 1002:
                name = "healthmap list screen";
                break;
            case 1000:
                name = "alerts list screen";
                break;
        }

        return name;
    }

    /**
     * Resolves the product's colour resource to a colour int through ContextCompat.
     */
    public static int getNRProductColor(FragmentActivity activity, int productId) {

        int color = Color.RED;

        // With a null activity there is nothing to resolve against, so Color.RED is returned for
        // any id.
        if (activity == null) {
            return color;
        }

        switch (productId) {

            // 1002 shares APM teal, and 1008 below shares server navy with 1009, matching the
            // colours getNRProduct assigns.
            case 1003:
            case 1002:
                color = ContextCompat.getColor(activity, R.color.apm_teal);
                break;

            case 1005:
                color = ContextCompat.getColor(activity, R.color.browser_orange);
                break;

            case 1004:
                color = ContextCompat.getColor(activity, R.color.transaction_grey);
                break;

            case 1007:
                color = ContextCompat.getColor(activity, R.color.mobile_aqua);
                break;

            case 1008:
            case 1009:
                color = ContextCompat.getColor(activity, R.color.server_navy);
                break;

            case 1006:
                color = ContextCompat.getColor(activity, R.color.synthetics_grape);
                break;

            case 10010:
                color = ContextCompat.getColor(activity, R.color.plugin_purple);
                break;

            case 1000:
                color = ContextCompat.getColor(activity, R.color.transaction_grey);
                break;
            case 1001:
                color = ContextCompat
                        .getColor(activity, R.color.hawthorne_lavender);
                break;
            // Any unlisted id falls back to transaction grey, the same colour as 1004 and 1000.
            default:
                color = ContextCompat.getColor(activity, R.color.transaction_grey);
                break;

        }

        return color;
    }

    public static Drawable getWhiteBackgroundDrawableForFilter(
            FragmentActivity activity, int productId) {
        // The same white badge for every product id. activity must be non-null for ContextCompat.
        int id = R.drawable.apm_filter_count_bg_white;
        return ContextCompat.getDrawable(activity, id);
    }

    public static Drawable getBackgroundDrawableForFilter(
            FragmentActivity activity, int productId) {
        int id;
        // 1008 and 1009 share the server badge and 1006 has its own. 1003 and every unlisted id,
        // such as 1005, get the APM badge.
        switch (productId) {
            case 1008:
            case 1009:
                id = R.drawable.server_filter_count_bg;
                break;
            case 1003:
                id = R.drawable.apm_filter_count_bg;
                break;
            case 1006:
                id = R.drawable.synthetics_filter_count_bg;
                break;
            default:
                id = R.drawable.apm_filter_count_bg;
                break;
        }
        return ContextCompat.getDrawable(activity, id);
    }

    /**
     * Checks for the applications, synthetics, key transactions, browser, mobile,
     * servers and plugins products.
     */
    public static boolean isGenericType(int productId) {

        // The infrastructure id 1008 and the ids 1000, 1001 and 1002 all return false.
        switch (productId) {

            case 1003:
            case 1006:
            case 1004:
            case 1005:
            case 1007:
            case 1009:
            case 10010:
                return true;
            default:
                return false;
        }
    }
}
