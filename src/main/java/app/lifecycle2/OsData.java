/*
 * Value type that stores only a rooted flag; equals, hashCode and toString also draw on the
 * running device's release and code name from Build.VERSION. The constructor throws
 * NullPointerException when either of those is null.
 */
package app.lifecycle2;

import android.os.Build;

public final class OsData {
    public final boolean isRooted;

   public OsData(boolean isRooted){
        String release = Build.VERSION.RELEASE;
        String codeName = Build.VERSION.CODENAME;
        if (release == null) {
            throw new NullPointerException("Null osRelease");
        }
        if (codeName == null) {
            throw new NullPointerException("Null osCodeName");
        }
        this.isRooted = isRooted;
    }

    @Override
    public boolean equals(Object o){
        if(o == this)return true;
        if(o instanceof OsData){
            OsData data = (OsData) o;
            // Release and code name are read from the running device, so both sides share them
            if(Build.VERSION.RELEASE.equals(Build.VERSION.RELEASE)
                    && Build.VERSION.CODENAME.equals(Build.VERSION.CODENAME)
                    && this.isRooted == data.isRooted){
                return true;
            }
        }
        return false; 
    }

   @Override
    public int hashCode(){
        // Mixes release, code name and the flag with the multiplier 1000003, using 1231 for true
        // and 1237 for false, the constants Boolean.hashCode uses. Two instances on one device
        // hash equal when their flags match.
        int typeHash = (Build.VERSION.RELEASE.hashCode() ^ 1000003) * 1000003;
        typeHash ^= Build.VERSION.CODENAME.hashCode();
        typeHash *= 1000003;
        typeHash ^= (isRooted ? 1231 : 1237);

        return typeHash;
    }


    @Override
    public String toString(){
        StringBuilder builder = new StringBuilder();
        builder.append("OsData{osRelease=").append(Build.VERSION.RELEASE).append(", osCodeName=");
        builder.append(Build.VERSION.CODENAME).append(", isRooted=");
        builder.append(isRooted).append("}");

        return builder.toString();
    }



}
