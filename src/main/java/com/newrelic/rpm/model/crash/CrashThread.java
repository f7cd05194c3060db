/*
 * Represents one thread of a crash and makes it Parcelable: a crashed flag, priority, thread
 * number, identifier string, name, integer state and an optional list of CrashStack frames.
 * writeToParcel and the Parcel constructor share one field order. The frame list is preceded by a
 * presence byte, so a null stack stays null and an empty one stays empty. Nested frames are
 * written and rebuilt through Parcel's list methods, which rely on CrashStack's own parceling.
 */
package com.newrelic.rpm.model.crash;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CrashThread implements Parcelable {

    private boolean crashed;
    private int     priority;
    private int thread_number;
    private String  thread_identifier;
    private String  name;
    private int     state;
    private List<CrashStack> stack;

    public boolean isCrashed() {
        return crashed;
    }

    public void setCrashed(boolean crashed) {
        this.crashed = crashed;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getThread_number() {
        return thread_number;
    }

    public void setThread_number(int thread_number) {
        this.thread_number = thread_number;
    }

    public String getThread_identifier() {
        return thread_identifier;
    }

    public void setThread_identifier(String thread_identifier) {
        this.thread_identifier = thread_identifier;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public List<CrashStack> getStack() {
        return stack;
    }

    public void setStack(List<CrashStack> stack) {
        this.stack = stack;
    }

    protected CrashThread(Parcel in) {
        // The boolean travels as one byte, and any nonzero value reads back as true, matching the
        // 0x01 or 0x00 that writeToParcel writes.
        crashed = in.readByte() != 0;
        priority = in.readInt();
        thread_number = in.readInt();
        thread_identifier = in.readString();
        name = in.readString();
        state = in.readInt();
        // Only 0x01 announces a list. For example, a thread whose stack is null writes 0x00 and
        // comes back with stack null, while an empty list writes 0x01 plus a size of zero and
        // comes back as an empty ArrayList.
        if (in.readByte() == 0x01) {
            stack = new ArrayList<>();
            // CrashStack's class loader lets Parcel find that class and its CREATOR for each
            // element.
            in.readList(stack, CrashStack.class.getClassLoader());
        } else {
            stack = null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (crashed ? 0x01 : 0x00));
        dest.writeInt(priority);
        dest.writeInt(thread_number);
        dest.writeString(thread_identifier);
        dest.writeString(name);
        dest.writeInt(state);
        // The presence byte must precede the list, because the constructor decides from it alone
        // whether to call readList.
        if (stack == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(stack);
        }
    }

    @Override
    public String toString() {
        return "CrashedThread{" +
                "crashed=" + crashed +
                ", priority=" + priority +
                ", thread_number=" + thread_number +
                ", thread_identifier='" + thread_identifier + '\'' +
                ", name='" + name + '\'' +
                ", state=" + state +
                ", stack=" + stack +
                '}';
    }

    public static final Creator<CrashThread> CREATOR = new Creator<CrashThread>() {
        @Override
        public CrashThread createFromParcel(Parcel in) {
            return new CrashThread(in);
        }

        @Override
        public CrashThread[] newArray(int size) {
            return new CrashThread[size];
        }
    };
}
