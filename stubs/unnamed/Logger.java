// Stand-in for the ad and analytics SDK's logger and parcel field reader (an internal of that SDK, not rebuilt here).
package unnamed;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.util.Log;

/**
 * Parcel layout read here: an object is an int header whose low 16 bits are OBJECT_HEADER, an int byte length of its
 * fields, then the fields; a field is an int header (payload bytes << 16 | field id) followed by its payload.
 */
public class Logger {
    public static final Logger instance = new Logger();
    static final String TAG = "Logger";
    static final int OBJECT_HEADER = 0x4f42;
    final Writer error = new Writer();

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    void logError(String message, Exception e) {
        Log.e(TAG, message, e);
    }

    /** Reads the object header and returns the position where the object's fields end. */
    int validateObjectHeader(Parcel parcel) {
        int header = parcel.readInt();
        int length = parcel.readInt();
        int end = parcel.dataPosition() + length;
        if ((char) header != OBJECT_HEADER || end > parcel.dataSize()) {
            throw new BadParcelableException("Bad object header " + Integer.toHexString(header) + ", end " + end);
        }
        return end;
    }

    int readInt(Parcel parcel, int header) {
        return parcel.readInt();
    }

    void skipUnknownField(Parcel parcel, int header) {
        parcel.setDataPosition(parcel.dataPosition() + (header >>> 16));
    }

    void ensureAtEnd(Parcel parcel, int end) {
        if (parcel.dataPosition() != end) {
            throw new BadParcelableException("Fields end at " + parcel.dataPosition() + ", not " + end);
        }
    }

    static final class Writer {
        void write(String message) { Log.e(TAG, message); }
        void writeWithArg(String message, Object arg) { Log.e(TAG, message + ": " + arg); }
    }
}
