package app;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import ads.banner.BannerAdView;

/**
 * Starts MainActivity through a visible lifecycle, then reads the installed database file
 * directly, so the poems on screen are compared with rows read without the repository. The screen
 * is the first child of the content frame; its first child is the scroll view holding the poem
 * list and its second is the banner. Expected strings repeat the activity's format of title,
 * newline, poem and newline.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsEveryShippedPoemAndTheBanner() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        ViewGroup screen = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        LinearLayout poems = (LinearLayout) ((ScrollView) screen.getChildAt(0)).getChildAt(0);

        List<String> shipped = new ArrayList<>();
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(activity.getDatabasePath("padhyalu").getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
             Cursor c = db.rawQuery("select title, poem from Poems order by _id", null)) {
            while (c.moveToNext()) {
                shipped.add(c.getString(0) + "\n" + c.getString(1) + "\n");
            }
        }
        // This guards against both lists being empty, which would let the comparison below pass
        // with nothing shown.
        assertEquals(4, shipped.size());
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < poems.getChildCount(); i++) {
            shown.add(((TextView) poems.getChildAt(i)).getText().toString());
        }
        assertEquals(shipped, shown);

        View banner = screen.getChildAt(1);
        assertEquals(BannerAdView.class, banner.getClass());
        // The pixel size equals the 320 by 50 dp ad size only because the default density here is
        // 1.0.
        assertEquals(320, banner.getWidth());
        assertEquals(50, banner.getHeight());
    }
}
