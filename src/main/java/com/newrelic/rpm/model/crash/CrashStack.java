/*
 * Describes one stack frame and makes it Parcelable: library, file, class and method names, a line
 * number, the instruction pointer and symbol start address as strings, and whether this is the
 * crashed frame. The Parcel constructor and writeToParcel share one field order, with the boolean
 * written last inside a one-element array, so an edit to either must be mirrored in the other.
 * CREATOR is what Parcel uses to rebuild instances, including the frames inside a CrashThread's
 * stack list.
 */
package com.newrelic.rpm.model.crash;

import android.os.Parcel;
import android.os.Parcelable;

public class CrashStack implements Parcelable {

    private String library_name;
    private String file_name;
    private String class_name;
    private String method_name;
    private int    line_number;
    private String instruction_pointer;
    private boolean is_crashed;
    private String symbol_start_address;

    /**
     * Reads fields in writeToParcel's order. symbol_start_address comes before the boolean here,
     * even though the field declarations put is_crashed first.
     */
    public CrashStack(Parcel in) {
        library_name = in.readString();
        file_name = in.readString();
        class_name = in.readString();
        method_name = in.readString();
        line_number = in.readInt();
        instruction_pointer = in.readString();
        symbol_start_address = in.readString();
        // readBooleanArray fills the supplied array and expects its length to match the array that
        // was written. writeToParcel always writes one element, so exactly one slot is allocated
        // here.
        boolean[] bools = new boolean[1];
        in.readBooleanArray(bools);
        is_crashed = bools[0];
    }

    public String getLibrary_name() {
        return library_name;
    }

    public void setLibrary_name(String library_name) {
        this.library_name = library_name;
    }

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public String getMthod_name() {
        return method_name;
    }

    public void setMthod_name(String mthod_name) {
        this.method_name = mthod_name;
    }

    public int getLine_number() {
        return line_number;
    }

    public void setLine_number(int line_number) {
        this.line_number = line_number;
    }

    public String getInstruction_pointer() {
        return instruction_pointer;
    }

    public void setInstruction_pointer(String instruction_pointer) {
        this.instruction_pointer = instruction_pointer;
    }

    public boolean isIs_crashed() {
        return is_crashed;
    }

    public void setIs_crashed(boolean is_crashed) {
        this.is_crashed = is_crashed;
    }

    public String getSymbol_start_address() {
        return symbol_start_address;
    }

    public void setSymbol_start_address(String symbol_start_address) {
        this.symbol_start_address = symbol_start_address;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(library_name);
        dest.writeString(file_name);
        dest.writeString(class_name);
        dest.writeString(method_name);
        dest.writeInt(line_number);
        dest.writeString(instruction_pointer);
        dest.writeString(symbol_start_address);
        // Wraps the single flag in an array because this layout stores it with writeBooleanArray,
        // and the constructor reads it back in that length-prefixed form.
        dest.writeBooleanArray(new boolean[] {is_crashed});
    }

    @Override
    public String toString() {
        // Builds a debug string. CrashThread.toString also shows this text for each frame in its
        // stack list.
        return "CrashStack{" +
                "library_name='" + library_name + '\'' +
                ", file_name='" + file_name + '\'' +
                ", class_name='" + class_name + '\'' +
                ", mthod_name='" + method_name + '\'' +
                ", line_number=" + line_number +
                ", instruction_pointer='" + instruction_pointer + '\'' +
                ", is_crashed=" + is_crashed +
                ", symbol_start_address='" + symbol_start_address + '\'' +
                '}';
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public CrashStack createFromParcel(Parcel in) {
            return new CrashStack(in);
        }

        @Override
        public CrashStack[] newArray(int size) {
            return new CrashStack[size];
        }
    };
}
