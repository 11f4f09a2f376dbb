package unnamed;

import static org.junit.Assert.*;

import android.app.Application;
import android.os.BadParcelableException;
import android.os.Parcel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// The SDK's classes need no app class: a plain Application hosts them.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ParcelableResultCreatorTest {
    /** An object of the given field length, then each {id, payload bytes, payload ints...} as a field. */
    private static Parcel parcel(int length, int[]... fields) {
        Parcel parcel = Parcel.obtain();
        parcel.writeInt(Logger.OBJECT_HEADER);
        parcel.writeInt(length);
        for (int[] field : fields) {
            parcel.writeInt(field[1] << 16 | field[0]);
            for (int i = 2; i < field.length; i++) parcel.writeInt(field[i]);
        }
        parcel.setDataPosition(0);
        return parcel;
    }

    @Test
    public void readsFieldsInAnyOrderSkipsUnknownAndFailsOnBadEnd() {
        ParcelableResultCreator creator = new ParcelableResultCreator();
        ParcelableResult result = (ParcelableResult) creator.createFromParcel(
                parcel(28, new int[] {3, 4, 30}, new int[] {9, 8, 7, 7}, new int[] {1, 4, 10}));
        assertEquals(10, result.taskId);
        assertEquals(0, result.filterMatch);
        assertEquals(30, result.startId);

        // The object says its fields run past the parcel's data, or end inside a field.
        for (int length : new int[] {16, 6}) {
            assertThrows(BadParcelableException.class, () -> creator.createFromParcel(parcel(length, new int[] {2, 4, 20})));
        }
    }
}
