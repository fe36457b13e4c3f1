/*
 * Reads notes, event banners and the served version as JSON from fixed paths under BASE_URL, and
 * turns them into model objects. Each get method creates a one-shot Request subclass. Its
 * onResponse parses the body and calls the success callback, and its onFailure calls the failure
 * callback. execute starts the download off the main thread, and both hooks then run on the main
 * thread. getNotes and getData fetch the same notes.json and both parse it through parseNotes.
 */
package com.dradelin.gonin.estate.thirty.days.data.source.remote;

import android.content.Context;
import android.content.pm.PackageManager;
import android.databinding.ObservableArrayList;
import android.os.AsyncTask;

import com.dradelin.gonin.estate.thirty.days.data.Event;
import com.dradelin.gonin.estate.thirty.days.data.Note;
import com.dradelin.gonin.estate.thirty.days.data.source.TasksDataSource;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * Fetches notes, events and the current version from the server. Each request runs in an
 * AsyncTask and reports on the main thread. Operations the server does not serve have empty
 * bodies and never call their callbacks.
 */
public class TasksRemoteSource implements TasksDataSource {
    /**
     * Every request address is this prefix plus a file name, so the prefix must end with a slash.
     */
    static final String BASE_URL = "http://localhost:8080/";

    @Override
    public void getNotes(final Context context, final GetNotesFromServer getNotesFromServer) {
        // A new Request is built on every call, because an AsyncTask instance can be executed only
        // once.
        new Request() {
            @Override
            void onResponse(String body) throws JSONException {
                // The Context given to getNotes is handed back to the callback unchanged, together
                // with the parsed notes.
                getNotesFromServer.getNotesSuccess(context, parseNotes(body));
            }

            @Override
            void onFailure() {
                getNotesFromServer.getNotesFailure();
            }
        }.execute(BASE_URL + "notes.json");
    }

    @Override
    public void setNotes(Context context, ArrayList<Note> mNotes, SetNotesToLocal setNotesToLocal) {

    }

    @Override
    public void getEventTasks(final EventCallback eventCallback) {
        new Request() {
            @Override
            void onResponse(String body) throws JSONException {
                // The events are collected in an ObservableArrayList, the type that the home
                // binding's eventList takes.
                ObservableArrayList<Event> events = new ObservableArrayList<>();
                JSONArray array = new JSONArray(body);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    // Each element needs both an image and a url string. A missing key throws
                    // JSONException, which Request turns into onFailure, so one bad entry fails
                    // the whole list and no partial list is delivered.
                    events.add(new Event(object.getString("image"), object.getString("url")));
                }
                eventCallback.getSuccess(events);
            }

            @Override
            void onFailure() {
                eventCallback.getFailure();
            }
        }.execute(BASE_URL + "events.json");
    }

    @Override
    public void getNotesFromLocal(Context context, GetCallback getCallback) {

    }

    @Override
    public void setNotes(SetCallback setCallback) {

    }

    @Override
    public void getData(final Context context, final GetDataCallback getDataCallback) {
        new Request() {
            @Override
            void onResponse(String body) throws JSONException {
                // Same parsing as getNotes; only the callback interface differs.
                getDataCallback.getDataSuccess(context, parseNotes(body));
            }

            @Override
            void onFailure() {
                getDataCallback.getDataFailure();
            }
        }.execute(BASE_URL + "notes.json");
    }

    @Override
    public void setData(Context context, ArrayList<Note> result, SetDataCallback setDataCallback) {

    }

    /**
     * Compares the served version with the installed versionName. A failed request reports
     * nothing, since the callback has no failure case.
     */
    @Override
    public void getVersionCheck(final Context context, final GetVersionCallback getVersionCallback) {
        new Request() {
            @Override
            void onResponse(String body) throws JSONException {
                // The body must be a JSON object with a version key. Any other body throws
                // JSONException and goes to onFailure.
                String served = new JSONObject(body).getString("version");
                try {
                    // Flag 0 asks for no extra package details, since only versionName is read.
                    // The comparison is exact string equality, so "1.0" and "1.0.0" count as
                    // different.
                    String installed = context.getPackageManager()
                            .getPackageInfo(context.getPackageName(), 0).versionName;
                    if (served.equals(installed)) {
                        getVersionCallback.matchVersion();
                    } else {
                        getVersionCallback.discordVersion();
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    // If this app's own package info cannot be found, the installed version is
                    // unknown and is reported as not matching.
                    getVersionCallback.discordVersion();
                }
            }

            @Override
            void onFailure() {

            }
        }.execute(BASE_URL + "version.json");
    }

    @Override
    public void onFrontCursor(Context context, String cDay, String cTitle, String cContents, String cOrder, FrontCursorCallback frontCursorCallback) {

    }

    @Override
    public void onBackCursor(Context context, String cDay, String cTitle, String cContents, String cOrder, BackCursorCallback backCursorCallback) {

    }

    /**
     * Builds the notes in array order. Each object must have string day, title and contents and an
     * int order, or JSONException is thrown. An empty array gives an empty list. getInt also
     * accepts a numeric string such as "101".
     */
    private static ArrayList<Note> parseNotes(String body) throws JSONException {
        ArrayList<Note> notes = new ArrayList<>();
        JSONArray array = new JSONArray(body);
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.getJSONObject(i);
            Note note = new Note();
            note.setDay(object.getString("day"));
            note.setTitle(object.getString("title"));
            note.setContents(object.getString("contents"));
            note.setOrder(object.getInt("order"));
            notes.add(note);
        }
        return notes;
    }

    /**
     * Reads the body at the given address in the background and hands it over on the main
     * thread. A failed request or a body that does not parse goes to onFailure.
     */
    private abstract static class Request extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... urls) {
            try {
                // Only the first address is used. getInputStream throws an IOException for HTTP
                // error codes of 400 and above, so those responses also end as null.
                HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
                try (InputStream in = connection.getInputStream()) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    // The body is copied in 4096-byte chunks until read returns -1 at the end of
                    // the stream. It is then decoded as UTF-8 in one piece, so a multibyte
                    // character split across two chunks still decodes correctly.
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                    return out.toString("UTF-8");
                } finally {
                    // Runs after the stream is closed, even when reading fails part way.
                    connection.disconnect();
                }
            } catch (IOException e) {
                // null is the failure signal that onPostExecute checks for. A successful but empty
                // body arrives as the empty string, not as null.
                return null;
            }
        }

        @Override
        protected void onPostExecute(String body) {
            // Runs on the main thread, so callbacks reached from here may touch views.
            if (body == null) {
                onFailure();
                return;
            }
            try {
                onResponse(body);
            } catch (JSONException e) {
                onFailure();
            }
        }

        abstract void onResponse(String body) throws JSONException;

        abstract void onFailure();
    }
}
