package com.flipkart.quizhelp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.database.FirebaseRecyclerAdapter;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp")
public class DatabaseListTest {
    /**
     * Each screen class with the database node it lists. The node strings must match the screens'
     * paths exactly, spaces and spelling included. AdsTest reuses this table.
     */
    static final Object[][] SCREENS = {
            {Aage_Kya.class, "Aage_kya"}, {Beat_the_genius.class, "Beat Genius"}, {Big_Buzz.class, "Big_Buzz"},
            {Crime_Story.class, "Crime_Story"}, {FYI.class, "FYI"}, {Khel_Paheliyon_Ka.class, "Khel_Paheliyon_Ka"},
            {Murder_case.class, "Murder Case"}, {Patsala.class, "Prize Patasala"},
            {Powerplay_with_Champion.class, "Power_Play"}, {Superfan.class, "SuperFan"}, {Trivia.class, "Daily_Trivia"},
            {daam_shai.class, "DAAM SAHI"}, {dating.class, "Dating"}, {fake_notfake.class, "FAKE_NOTE"},
            {kya_bolte_public.class, "Kya_Bolti_Public"}, {ladies_vs_gentalmen.class, "Ladies Vs Gentelmen"}};
    /** Database keys, each with the ids of its row's container and text. */
    private static final String[][] FIELDS = new String[22][];

    static {
        FIELDS[0] = new String[]{"Headline", "lheadline", "headline"};
        FIELDS[1] = new String[]{"Date", "ldate", "date"};
        for (int i = 1; i <= 10; i++) {
            FIELDS[2 * i] = new String[]{"Q" + i, "lq" + i, "question" + i};
            FIELDS[2 * i + 1] = new String[]{"A" + i, "la" + i, "answer" + i};
        }
    }

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void forgetDatabase() {
        // TemporaryFolder deletes the file after each test, so a property left set would point
        // later tests at a missing file.
        System.clearProperty("firebase.database.json");
    }

    /** Each screen lists its own node: a full entry, then one with only Headline, Q1 and A1. */
    @Test
    public void eachScreenListsItsNodesEntries() throws Exception {
        JSONObject database = new JSONObject();
        for (Object[] screen : SCREENS) {
            String node = (String) screen[1];
            JSONObject full = new JSONObject();
            for (String[] field : FIELDS) full.put(field[0], node + " " + field[0]);
            JSONObject partial = new JSONObject().put("Headline", node + " h").put("Q1", node + " q").put("A1", node + " a");
            database.put(node, new JSONObject().put("e2", partial).put("e1", full));
        }
        useDatabase(database);
        for (Object[] screen : SCREENS) {
            String node = (String) screen[1];
            Activity activity = open((Class<?>) screen[0]);
            RecyclerView list = activity.findViewById(R.id.recyclerView);
            assertEquals(node, 2, list.getChildCount());
            for (String[] field : FIELDS) assertField(list.getChildAt(0), field, node + " " + field[0]);
            View second = list.getChildAt(1);
            for (String[] field : FIELDS) {
                // The partial entry has only Headline, Q1 and A1. Every other field expects null,
                // meaning its container must be GONE.
                String text = field[0].equals("Headline") ? node + " h" : field[0].equals("Q1") ? node + " q"
                        : field[0].equals("A1") ? node + " a" : null;
                assertField(second, field, text);
            }
            // After the data arrives the loading view must be gone, and every screen must set
            // FLAG_SECURE on its window.
            assertEquals(View.GONE, activity.findViewById(R.id.loading).getVisibility());
            int flags = activity.getWindow().getAttributes().flags;
            assertTrue(node, (flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
        }
    }

    @Test
    public void anEmptyFieldStaysShownWhileAnAbsentOneIsHidden() throws Exception {
        // Q1 is present but empty and must stay visible with empty text, while the absent A1 must
        // be hidden. Screens therefore test whether a key is present, not whether its text is
        // empty.
        useDatabase(new JSONObject().put("SuperFan", new JSONObject().put("e1", new JSONObject().put("Q1", ""))));
        View row = ((RecyclerView) open(Superfan.class).findViewById(R.id.recyclerView)).getChildAt(0);
        assertField(row, FIELDS[2], "");
        assertField(row, FIELDS[3], null);
    }

    @Test
    public void anEmptyOrAbsentNodeHidesTheLoadingView() throws Exception {
        // SuperFan exists with no children, and Daily_Trivia is absent, so read yields null there.
        // Neither sends a child event, yet both screens must still hide the loading view.
        useDatabase(new JSONObject().put("SuperFan", new JSONObject()));
        for (Class<?> screen : new Class<?>[]{Superfan.class, Trivia.class}) {
            Activity activity = open(screen);
            assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recyclerView)).getChildCount());
            assertEquals(View.GONE, activity.findViewById(R.id.loading).getVisibility());
        }
    }

    /** Leaving a screen detaches its list from the database. */
    @Test
    public void leavingAScreenStopsItsDatabaseListener() throws Exception {
        useDatabase(new JSONObject());
        for (Object[] screen : SCREENS) {
            ActivityController<? extends Activity> controller =
                    Robolectric.buildActivity(((Class<?>) screen[0]).asSubclass(Activity.class)).setup();
            RecyclerView list = controller.get().findViewById(R.id.recyclerView);
            FirebaseRecyclerAdapter<?, ?> adapter = (FirebaseRecyclerAdapter<?, ?>) list.getAdapter();
            // isListening stays true while the adapter's snapshot array is attached to its query;
            // destroying the activity must turn it off.
            assertTrue(adapter.getSnapshots().isListening());
            controller.destroy();
            assertFalse(screen[1].toString(), adapter.getSnapshots().isListening());
        }
    }

    private void useDatabase(JSONObject database) throws Exception {
        // newFile throws if the file already exists, so each test may call this only once.
        File file = folder.newFile("database.json");
        Files.write(file.toPath(), database.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("firebase.database.json", file.getPath());
    }

    private static Activity open(Class<?> screen) {
        Activity activity = Robolectric.setupActivity(screen.asSubclass(Activity.class));
        // Draining the looper runs the Runnable that Query posts when a listener is added, and
        // only then do rows appear.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The field's row shows the text, or is hidden when the text is null. */
    private static void assertField(View row, String[] field, String text) {
        String packageName = row.getContext().getPackageName();
        // Ids are looked up by name, such as lq1 and question1, so the 22 fields need no
        // hand-written R.id references; an unknown name makes getIdentifier return 0.
        View container = row.findViewById(row.getResources().getIdentifier(field[1], "id", packageName));
        TextView view = row.findViewById(row.getResources().getIdentifier(field[2], "id", packageName));
        // field[0], the database key, names the field in a failure message.
        assertEquals(field[0], text == null ? View.GONE : View.VISIBLE, container.getVisibility());
        if (text != null) assertEquals(field[0], text, view.getText().toString());
    }
}
