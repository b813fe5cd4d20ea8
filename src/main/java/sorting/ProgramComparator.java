package sorting;

import java.util.Comparator;
import java.util.HashMap;

import app.strings.StringDecoder;

/** Orders the programme rows of a guide row by their start time (3: the programme rows). */
public final class ProgramComparator implements Comparator<Object> {
    public final int code;

    public ProgramComparator(int code) {
        this.code = code;
    }

    @Override
    public int compare(Object a, Object b) {
        String key = StringDecoder.StringDecryptor("ScKit-3fc8e4be74606caa1d09ad39585da3d7", "ScKit-ccd5b5ad45625bd4");
        return String.valueOf(((HashMap) a).get(key)).compareTo(String.valueOf(((HashMap) b).get(key)));
    }
}
