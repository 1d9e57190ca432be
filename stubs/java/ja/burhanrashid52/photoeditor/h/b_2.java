// Stand-in for PhotoEditor's ja.burhanrashid52.photoeditor.h.b_2 (obfuscated name): drawing state to text and back.
// JSON: {"drawn":[...],"undone":[...]}, each stroke {"c":colour,"w":size,"e":eraser,"p":[x,y,...]} (x, y relative).
package ja.burhanrashid52.photoeditor.h;

import ja.burhanrashid52.photoeditor.g.c_2;
import ja.burhanrashid52.photoeditor.g.d_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serializes a d_2 with org.json through the one shared instance from a(): c() rounds each
 * coordinate to four decimals, and b() rejects an odd coordinate count and turns JSON errors into
 * IllegalArgumentException.
 */
public class b_2 {
    private static final b_2 INSTANCE = new b_2();

    public static b_2 a() {
        return INSTANCE;
    }

    /** Reads a state written by c(); throws IllegalArgumentException on text that is not one. */
    public d_2 b(String text) {
        if (text == null) throw new IllegalArgumentException("no drawing state");
        try {
            JSONObject o = new JSONObject(text);
            return new d_2(read(o.getJSONArray("drawn")), read(o.getJSONArray("undone")));
        } catch (JSONException e) {
            throw new IllegalArgumentException("bad drawing state: " + e.getMessage(), e);
        }
    }

    public String c(d_2 state) {
        try {
            return new JSONObject().put("drawn", write(state.a())).put("undone", write(state.b())).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONArray write(c_2 strokes) throws JSONException {
        JSONArray arr = new JSONArray();
        if (strokes == null) return arr;
        for (c_2.Stroke s : strokes) {
            JSONArray p = new JSONArray();
            for (float f : s.points) p.put(Math.round(f * 10000) / 10000.0);
            arr.put(new JSONObject().put("c", s.color).put("w", (double) s.size).put("e", s.eraser).put("p", p));
        }
        return arr;
    }

    private static c_2 read(JSONArray arr) throws JSONException {
        c_2 strokes = new c_2();
        for (int i = 0; i < arr.length(); i++) {
            JSONObject s = arr.getJSONObject(i);
            JSONArray p = s.getJSONArray("p");
            if (p.length() % 2 != 0) throw new JSONException("odd number of coordinates");
            float[] points = new float[p.length()];
            for (int j = 0; j < points.length; j++) points[j] = (float) p.getDouble(j);
            strokes.add(new c_2.Stroke(s.getInt("c"), (float) s.getDouble("w"), s.getBoolean("e"), points));
        }
        return strokes;
    }
}
