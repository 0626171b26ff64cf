package com.ralvitix.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.NetworkDispatcher;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

/**
 * Test helper: starts the stub backend (stubs/server.py) when nothing answers on its port yet,
 * ends it with the JVM, waits for the app's answers on the main looper, and reads list rows.
 */
public final class TestHelper {
    public static final String MODERATOR = "01900000000", MODERATOR_PASSWORD = "moderator";

    private TestHelper() {
    }

    public static void start() throws Exception {
        if (answers()) {
            return;
        }
        Process process = new ProcessBuilder("python3", "stubs/server.py", "8080", "target/stub-photos")
                .redirectErrorStream(true).redirectOutput(new File("target/stub.log")).start();
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        long deadline = System.currentTimeMillis() + 10_000;
        while (!answers() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
        }
        assertTrue("the stub backend answers", answers());
    }

    private static boolean answers() {
        try (Socket ignored = new Socket("127.0.0.1", 8080)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Runs the main looper until done holds, for at most ten seconds. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("waited ten seconds", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Runs the main looper for a while, to see that something does not happen. */
    public static void settle() throws InterruptedException {
        long deadline = System.currentTimeMillis() + 1_500;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Starts a list screen and waits for its list. */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) throws InterruptedException {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        RecyclerView recyclerView = activity.findViewById(R.id.recyclerView);
        waitFor(() -> recyclerView.getAdapter() != null);
        return activity;
    }

    /** The screen that the activity, or the app's context, starts next. */
    public static Intent nextStarted(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Lays the list out and returns the row at position. */
    public static View row(RecyclerView recyclerView, int position) {
        recyclerView.measure(0, 0);
        recyclerView.layout(0, 0, 480, 800);
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    public static View firstRow(Activity activity) {
        return row(activity.findViewById(R.id.recyclerView), 0);
    }

    /** Starts a list screen, types the query in its search and lets the moderator checks answer. */
    public static <T extends Activity> T openSearched(Class<T> screen, String query) throws InterruptedException {
        T activity = open(screen, null);
        ((SearchView) activity.findViewById(R.id.searchView)).setQuery(query, false);
        firstRow(activity);
        settle();
        return activity;
    }

    /** Whether any row of the screen's list shows that name. */
    public static boolean shows(Activity activity, String name) {
        RecyclerView recyclerView = activity.findViewById(R.id.recyclerView);
        for (int position = 0; position < recyclerView.getAdapter().getItemCount(); position++) {
            recyclerView.scrollToPosition(position);
            TextView nameTV = row(recyclerView, position).findViewById(R.id.nameTV);
            if (nameTV.getText().toString().equals(name)) {
                return true;
            }
        }
        return false;
    }

    public static void choose(PopupMenu menu, int item) {
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
    }

    /** Picks a photo through the screen's picker, as the gallery would answer it. */
    public static void pickPhoto(Activity activity, View picker) {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        pickFile(activity, picker, jpeg.toByteArray());
    }

    /** Picks a file with these bytes through the screen's picker. */
    public static void pickFile(Activity activity, View picker, byte[] file) {
        picker.performClick();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).getNextStartedActivity();
        Uri photo = Uri.parse("content://media/photo/1");
        shadowOf(activity.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(file));
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(photo));
    }

    /** Volley's network threads in this sandbox: four for each request queue started. */
    public static long volleyThreads() {
        return Thread.getAllStackTraces().keySet().stream().filter(thread -> thread instanceof NetworkDispatcher).count();
    }

    /** What LoginActivity saves. */
    public static void signIn(String number, String password) {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("loginInfo", Context.MODE_PRIVATE).edit()
                .putString("number", number).putString("password", password).commit();
        context.getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit()
                .putString("name", "User").putString("photo", "").commit();
    }

    /** Posts name, value, ... to the stub, as the app or the README's curl does. */
    public static String post(String path, String... form) throws IOException {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < form.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(form[i]).append('=')
                    .append(URLEncoder.encode(form[i + 1], StandardCharsets.UTF_8));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:8080/" + path).openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner in = new Scanner(connection.getInputStream(), StandardCharsets.UTF_8).useDelimiter("\\A")) {
            return in.hasNext() ? in.next() : "";
        }
    }
}
