/*
 * Glide transition options for drawables. Each static with* factory creates a fresh instance and
 * calls the matching apply* method. Every path ends in transition(), given either a
 * DrawableCrossFadeFactory built from a Builder or a caller-supplied TransitionFactory.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bumptech.glide.request.transition.TransitionFactory;

/**
 * Glide的Drawable选项
 */
public final class DrawableOptions extends com.bumptech.glide.TransitionOptions<DrawableOptions, Drawable> {
    @NonNull
    public static DrawableOptions withOptions(@NonNull DrawableCrossFadeFactory factory) {
        return new DrawableOptions().applyOptions(factory);
    }

    @NonNull
    public static DrawableOptions withSize(int size) {
        return new DrawableOptions().applySize(size);
    }

    @NonNull
    public static DrawableOptions withDefaults() {
        return new DrawableOptions().applyDefaults();
    }

    @NonNull
    public DrawableOptions applyOptions(@NonNull DrawableCrossFadeFactory factory) {
        // transition() returns this same options object, so the apply* methods can be chained.
        return transition(factory);
    }

    @NonNull
    public static DrawableOptions withBuilder(@NonNull DrawableCrossFadeFactory.Builder builder) {
        return new DrawableOptions().applyBuilder(builder);
    }

    @NonNull
    public DrawableOptions applyBuilder(@NonNull DrawableCrossFadeFactory.Builder builder) {
        return applyOptions(builder.build());
    }

    @NonNull
    public DrawableOptions applyDefaults() {
        // A Builder with no arguments keeps Glide's default cross-fade settings.
        return applyBuilder(new DrawableCrossFadeFactory.Builder());
    }

    @NonNull
    public static DrawableOptions withTransition(@NonNull TransitionFactory<Drawable> transition) {
        return new DrawableOptions().transition(transition);
    }

    @NonNull
    public DrawableOptions applySize(int size) {
        // The int is passed straight to the DrawableCrossFadeFactory.Builder constructor, which in
        // Glide takes the cross-fade duration in milliseconds.
        return applyBuilder(new DrawableCrossFadeFactory.Builder(size));
    }
}
