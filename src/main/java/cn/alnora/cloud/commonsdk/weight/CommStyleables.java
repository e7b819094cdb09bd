package cn.alnora.cloud.commonsdk.weight;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * The committed cloud R.styleable arrays hold the attr ids of the table they were made with
 * (type 0x04). The build's aapt cannot give attrs those ids (attr must be its type 0x01), so the
 * views that read a cloud styleable first take the arrays and indexes of the generated R, which
 * holds every resource of the app under the same names.
 */
public final class CommStyleables {
    private static boolean done;

    private CommStyleables() {
    }

    public static synchronized void init() {
        if (done) return;
        done = true;
        for (Field field : cn.alnora.cloud.commonsdk.R.styleable.class.getFields()) {
            if (Modifier.isFinal(field.getModifiers())) continue;
            try {
                Field generated = cn.alnora.appboot.commonsdk.R.styleable.class.getField(field.getName());
                field.set(null, generated.get(null));
            } catch (ReflectiveOperationException ignored) {
                // a styleable the app does not define keeps its committed value
            }
        }
    }
}
