/*
 * Holds one shared LoadPath, built once when the class loads, plus per-instance state: an ArrayMap
 * lookup table and an AtomicReference holder, both starting empty.
 */
package app.types;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;
import com.bumptech.glide.load.resource.transcode.UnitTranscoder;

import androidx.collection.ArrayMap;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class TypeRegistry {

    // Placeholder path built only from Object types, with a single empty step.
    public static final LoadPath SINGLE_BINDING;

    static {
        // singletonList returns an immutable one-element list, so no step can be added to the list
        // handed to this path.
        List steps = Collections.singletonList(new DecodePath(
                Object.class,
                Object.class,
                Object.class,
                Collections.emptyList(),
                new UnitTranscoder(),
                null
        ));
        SINGLE_BINDING = new LoadPath(
                Object.class,
                Object.class,
                Object.class,
                steps,
                null
        );
    }

    public final ArrayMap lookup = new ArrayMap();

    /**
     * Holds null until a caller sets a value.
     */
    public final AtomicReference holder = new AtomicReference<>();
}
