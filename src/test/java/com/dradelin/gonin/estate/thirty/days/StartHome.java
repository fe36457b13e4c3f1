package com.dradelin.gonin.estate.thirty.days;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.dradelin.gonin.estate.thirty.days.home.HomeActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

import standin.Backend;
import standin.PlayStoreBilling;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start here: the server and store stand-ins up, the launcher activity opened, and the
 * home screen saved as target/home.png once its events have arrived.
 * Run with: mvn test -Dtest=StartHome
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartHome {

    @Test
    public void start() throws Exception {
        HttpServer server = Backend.start();
        try {
            PlayStoreBilling.register(RuntimeEnvironment.getApplication());
            HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
            RecyclerView events = activity.findViewById(R.id.eventRecycler);
            // The events arrive from the server, then Glide fetches and decodes their images.
            for (int i = 0; i < 1000 && !shown(events); i++) {
                shadowOf(activity.getMainLooper()).idle();
                Thread.sleep(10);
            }
            View root = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (OutputStream out = new FileOutputStream("target/home.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("StartHome: saved target/home.png");
        } finally {
            server.stop(0);
        }
    }

    private static boolean shown(RecyclerView events) {
        return events.getChildCount() > 0 && ((ImageView) events.getChildAt(0)).getDrawable() != null;
    }
}
