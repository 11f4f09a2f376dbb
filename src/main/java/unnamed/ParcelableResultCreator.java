package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Entry point for the creation of <code>ParcelableResult</code>s.
 */
public final class ParcelableResultCreator implements Parcelable.Creator {

    /**
     * Create a <code>ParcelableResult</code> from a <code>Parcel</code>.
     *
     * @param parcel The source parcel.
     * @return A new ParcelableResult.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The returned value is used as the end position of this object's fields in the parcel.
        int read = Logger.instance.validateObjectHeader(parcel);
        // Fields missing from the parcel keep the value 0.
        int taskId = 0;
        int filterMatch = 0;
        int startId = 0;
        while (parcel.dataPosition() < read) {
            // Each field begins with an int header that is passed on to the field reader.
            int header = parcel.readInt();
            // the low 16 bits of the header hold the field id
            switch ((char) header) {
                case 1:
                    taskId = Logger.instance.readInt(parcel, header);
                    break;
                case 2:
                    filterMatch = Logger.instance.readInt(parcel, header);
                    break;
                case 3:
                    startId = Logger.instance.readInt(parcel, header);
                    break;
                // Unknown field ids are skipped, so extra fields do not stop the known ones from
                // being read.
                default:
                    Logger.instance.skipUnknownField(parcel, header);
            }
        }
        Logger.instance.ensureAtEnd(parcel, read);
        return new ParcelableResult(taskId, filterMatch, startId);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ParcelableResult[size];
    }
}
