/*
 * Checks that after the app's Application class, LoadingData, runs onCreate, the database reads
 * from and writes to the JSON file named by the firebase.database.file system property. A
 * temporary file is seeded with one record. The record is read back through a value listener after
 * the main looper idles, then overwritten with setValue and looked for in the file's text. The
 * finally block clears the property and deletes the file, so later tests in the same JVM do not
 * pick them up.
 */
package dua.kalma.zu.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class LoadingDataTest {

    @Test
    public void appStartKeepsTheDatabaseInItsFile() throws Exception {
        File file = File.createTempFile("database", ".json");
        // Seeds Duaen/k/rohaniTitle with "kept" and sets the property before onCreate is called
        // below.
        Files.write(file.toPath(), "{\"Duaen\":{\"k\":{\"rohaniTitle\":\"kept\"}}}".getBytes(StandardCharsets.UTF_8));
        System.setProperty("firebase.database.file", file.getPath());
        try {
            // The process starts: the manifest's Application, LoadingData, is created.
            assertTrue(RuntimeEnvironment.getApplication() instanceof LoadingData);
            // Robolectric has already created the application before the test body runs, so
            // onCreate is called again here to run with the property in place.
            RuntimeEnvironment.getApplication().onCreate();

            DatabaseReference title = FirebaseDatabase.getInstance().getReference("Duaen").child("k").child("rohaniTitle");
            String[] seen = new String[1];
            title.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    seen[0] = dataSnapshot.getValue(String.class);
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                }
            });
            // The listener's first delivery is queued on the main looper; idling runs it so that
            // seen[0] holds the stored title.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("kept", seen[0]);

            // The file is read right after setValue with no idle in between, so the write must
            // reach the file synchronously. The check only needs the new value to appear somewhere
            // in the JSON text.
            title.setValue("changed");
            assertTrue(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).contains("\"changed\""));
        } finally {
            System.clearProperty("firebase.database.file");
            file.delete();
        }
    }
}
