/*
 * Holds one frame of crash data and makes it Parcelable: library, file, class and method names, a
 * line number, instruction pointer and symbol start address strings, and a crashed flag. Its
 * fields and parcel layout match CrashStack's field for field, so both produce byte streams of the
 * same shape. writeToParcel and the Parcel constructor must keep one field order, ending with a
 * one-element boolean array.
 */
package com.newrelic.rpm.model.crash;

import android.os.Parcel;
import android.os.Parcelable;

public class CrashedFrame implements Parcelable {

    private String library_name;
    private String file_name;
    private String class_name;
    private String method_name;
    private int    line_number;
    private String instruction_pointer;
    private boolean is_crashed;
    private String symbol_start_address;

    /**
     * Reads in writeToParcel's order, where symbol_start_address comes before the crashed flag
     * even though the fields are declared the other way round.
     */
    public CrashedFrame (Parcel in) {
        library_name = in.readString();
        file_name = in.readString();
        class_name = in.readString();
        method_name = in.readString();
        line_number = in.readInt();
        instruction_pointer = in.readString();
        symbol_start_address = in.readString();
        // One slot, because readBooleanArray expects the length writeToParcel wrote, which is
        // always one.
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

    public String getMethod_name() {
        return method_name;
    }

    public void setMethod_name(String mthod_name) {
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
        // The flag is the last value written, so any field added after it needs a matching read at
        // the end of the constructor.
        dest.writeBooleanArray(new boolean[] {is_crashed});
    }

    /**
     * Android finds this field by name when a Parcel must rebuild a CrashedFrame or allocate a
     * typed array of them.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public CrashedFrame createFromParcel(Parcel in) {
            return new CrashedFrame(in);
        }

        @Override
        public CrashedFrame[] newArray(int size) {
            return new CrashedFrame[size];
        }
    };
}
