package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

/** An interface that creates {@link Component} instances. */
public interface ComponentFactory {

  /**
   * Returns a new {@link Component} for the given context.
   *
   * @param context The context.
   * @param config The {@link ComponentConfig} passed to the component.
   */
  @NonNull
  Component create(@NonNull Context context, @NonNull ComponentConfig config);
}
