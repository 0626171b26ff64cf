/*
 * Runs the app end to end as a single JUnit method. It starts the backend if needed, signs in
 * through LoginActivity's form and opens the MainActivity that the login starts. It prints each
 * home card's title, then draws the whole window into a PNG file.
 */
package com.ralvitix.app;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvitix.app.activities.LoginActivity;
import com.ralvitix.app.activities.MainActivity;
import com.ralvitix.app.adapters.HomeAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Not a test: the README's start command. Starts the app under Robolectric from its launcher,
 * signs in through the form, prints the home's card titles and draws the home to
 * target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        TestHelper.start();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.nameET)).setText("Guest");
        ((EditText) login.findViewById(R.id.numberET)).setText("01700000000");
        ((EditText) login.findViewById(R.id.passwordET)).setText("guest");
        login.findViewById(R.id.submit).performClick();

        // The intent that LoginActivity started on submit is reused to build MainActivity, so the
        // home screen gets whatever extras the login put on it.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        RecyclerView recyclerView = home.findViewById(R.id.recyclerView);
        HomeAdapter adapter = (HomeAdapter) recyclerView.getAdapter();
        System.out.println("Home: " + home.getTitle() + ", " + adapter.getItemCount() + " cards");
        for (int position = 0; position < adapter.getItemCount(); position++) {
            // Each card gets its own holder, created and bound by hand, so every title is read
            // even if the RecyclerView never laid that row out.
            HomeAdapter.ViewHolder holder = adapter.createViewHolder(recyclerView, 0);
            adapter.bindViewHolder(holder, position);
            // Newlines in a title are turned into spaces so that each card prints on a single
            // line.
            System.out.println("  " + ((TextView) holder.itemView.findViewById(R.id.homeTitle)).getText().toString().replace('\n', ' '));
        }

        View screen = home.getWindow().getDecorView();
        // The bitmap is sized to the decor view after setup, and NATIVE graphics mode makes draw
        // produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // FileOutputStream does not create folders, so the target directory must already exist or
        // this line throws.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen drawn to target/home.png");
    }
}
