/*
 * Builds the whole screen in code. The repository is created, opened and queried once, each row
 * becomes a text view holding the title, a newline, the poem and a newline, and both the cursor
 * and the repository are closed before any view is shown.
 */
package app;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import ads.AdSize;
import ads.banner.BannerAdView;
import app.database.PoemRepository;

/**
 * The launcher: installs the poem database on first run, shows every poem, and a banner below.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout poems = new LinearLayout(this);
        poems.setOrientation(LinearLayout.VERTICAL);
        // createDatabase runs before open, and it copies the shipped database only when no file
        // exists yet.
        PoemRepository repository = new PoemRepository(this).createDatabase().open();
        Cursor cursor = repository.queryPoems();
        // The cursor is already on its first row.
        for (; !cursor.isAfterLast(); cursor.moveToNext()) {
            TextView poem = new TextView(this);
            poem.setText(cursor.getString(cursor.getColumnIndexOrThrow("title")) + "\n"
                    + cursor.getString(cursor.getColumnIndexOrThrow("poem")) + "\n");
            poems.addView(poem);
        }
        cursor.close();
        repository.close();

        ScrollView scroll = new ScrollView(this);
        scroll.addView(poems);
        BannerAdView banner = new BannerAdView(this);
        banner.setAdSize(new AdSize(320, 50));
        LinearLayout screen = new LinearLayout(this);
        screen.setOrientation(LinearLayout.VERTICAL);
        // A height of 0 with weight 1 gives the scroll view only the height left after the banner
        // is measured, so the banner stays on screen however long the list grows.
        screen.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        screen.addView(banner);
        setContentView(screen);
    }
}
