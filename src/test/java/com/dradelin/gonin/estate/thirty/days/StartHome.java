package com.dradelin.gonin.estate.thirty.days;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.dradelin.gonin.estate.thirty.days.home.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The app's start here: with the server and store stand-ins up (RunningApp), the launcher
 * activity opened and the home screen saved as target/home.png once its event images have
 * arrived. Run with: mvn test -Dtest=StartHome
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartHome extends RunningApp {

    @Test
    public void start() throws Exception {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        final RecyclerView events = activity.findViewById(R.id.eventRecycler);
        // The events arrive from the server, then Glide fetches and decodes their images.
        idleUntil(() -> events.getChildCount() > 0 && ((ImageView) events.getChildAt(0)).getDrawable() != null);
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("StartHome: saved target/home.png");
    }
}
