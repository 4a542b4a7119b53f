/*
 * Replacement for ButterKnife 6 (inject/reset, Finder, $$ViewInjector) and 8 (bind, _ViewBinding) at once.
 * A class's generated binder is found by name up its class chain; a class that has none is bound from its
 * @InjectView/@BindView fields and @OnClick methods, as the annotation processor would have generated it.
 */
package butterknife;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import butterknife.internal.DebouncingOnClickListener;

public final class ButterKnife {
    private ButterKnife() {
    }

    public enum Finder {
        VIEW {
            @Override
            public View findView(Object source, int id) {
                return ((View) source).findViewById(id);
            }
        },
        ACTIVITY {
            @Override
            public View findView(Object source, int id) {
                return ((Activity) source).findViewById(id);
            }
        },
        DIALOG {
            @Override
            public View findView(Object source, int id) {
                return ((Dialog) source).findViewById(id);
            }
        };

        public abstract View findView(Object source, int id);

        public View findRequiredView(Object source, int id, String who) {
            View view = findView(source, id);
            if (view == null) {
                throw new IllegalStateException("Required view with id '" + id + "' for " + who + " was not found.");
            }
            return view;
        }

        public View findOptionalView(Object source, int id, String who) {
            return findView(source, id);
        }
    }

    public static void inject(Activity target) {
        inject(target, target, Finder.ACTIVITY);
    }

    public static void inject(View target) {
        inject(target, target, Finder.VIEW);
    }

    public static void inject(Dialog target) {
        inject(target, target, Finder.DIALOG);
    }

    public static void inject(Object target, Activity source) {
        inject(target, source, Finder.ACTIVITY);
    }

    public static void inject(Object target, View source) {
        inject(target, source, Finder.VIEW);
    }

    public static void inject(Object target, Dialog source) {
        inject(target, source, Finder.DIALOG);
    }

    public static void reset(Object target) {
        for (Class<?> c = target.getClass(); c != null && !c.getName().startsWith("android."); c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(InjectView.class)) {
                    set(field, target, null);
                }
            }
        }
    }

    public static Unbinder bind(Activity target) {
        return bind(target, target.getWindow().getDecorView());
    }

    public static Unbinder bind(View target) {
        return bind(target, target);
    }

    public static Unbinder bind(Dialog target) {
        return bind(target, target.getWindow().getDecorView());
    }

    public static Unbinder bind(final Object target, View source) {
        for (Class<?> c = target.getClass(); c != null && !c.getName().startsWith("android."); c = c.getSuperclass()) {
            try {
                Class<?> binding = Class.forName(c.getName() + "_ViewBinding", true, c.getClassLoader());
                for (Constructor<?> constructor : binding.getConstructors()) {
                    if (constructor.getParameterTypes().length == 2) {
                        return (Unbinder) constructor.newInstance(target, source);
                    }
                }
            } catch (ClassNotFoundException e) {
                // no generated binder for this class: try its superclass
            } catch (Exception e) {
                throw rethrow(e);
            }
        }
        // ButterKnife 8 returns Unbinder.EMPTY when no binding class is found; this stub instead
        // binds by reflection and returns an unbinder that nulls the @BindView fields.
        bindAnnotated(target, source, Finder.VIEW);
        return new Unbinder() {
            @Override
            public void unbind() {
                for (Class<?> c = target.getClass(); c != null && !c.getName().startsWith("android."); c = c.getSuperclass()) {
                    for (Field field : c.getDeclaredFields()) {
                        if (field.isAnnotationPresent(BindView.class)) {
                            set(field, target, null);
                        }
                    }
                }
            }
        };
    }

    private static void inject(Object target, Object source, Finder finder) {
        for (Class<?> c = target.getClass(); c != null && !c.getName().startsWith("android."); c = c.getSuperclass()) {
            try {
                Class<?> injector = Class.forName(c.getName() + "$$ViewInjector", true, c.getClassLoader());
                Method method = injector.getMethod("inject", Finder.class, c, Object.class);
                method.invoke(null, finder, target, source);
                return;
            } catch (ClassNotFoundException | NoSuchMethodException e) {
                // no generated injector for this class: try its superclass
            } catch (Exception e) {
                throw rethrow(e);
            }
        }
        // ButterKnife 6 falls back to a no-op injector here; this stub binds by reflection, so a
        // missing required view throws.
        bindAnnotated(target, source, finder);
    }

    private static void bindAnnotated(final Object target, Object source, Finder finder) {
        for (Class<?> c = target.getClass(); c != null && !c.getName().startsWith("android."); c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                InjectView inject = field.getAnnotation(InjectView.class);
                BindView bind = field.getAnnotation(BindView.class);
                if (inject != null || bind != null) {
                    int id = inject != null ? inject.value() : bind.value();
                    set(field, target, finder.findRequiredView(source, id, "field '" + field.getName() + "'"));
                }
            }
            for (final Method method : c.getDeclaredMethods()) {
                OnClick onClick = method.getAnnotation(OnClick.class);
                if (onClick == null) {
                    continue;
                }
                method.setAccessible(true);
                for (int id : onClick.value()) {
                    finder.findRequiredView(source, id, "method '" + method.getName() + "'")
                            .setOnClickListener(new DebouncingOnClickListener() {
                                @Override
                                public void doClick(View v) {
                                    try {
                                        if (method.getParameterTypes().length == 0) {
                                            method.invoke(target);
                                        } else {
                                            method.invoke(target, v);
                                        }
                                    } catch (Exception e) {
                                        throw rethrow(e);
                                    }
                                }
                            });
                }
            }
        }
    }

    private static void set(Field field, Object target, Object value) {
        try {
            field.setAccessible(true);
            field.set(target, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static RuntimeException rethrow(Exception e) {
        Throwable cause = e instanceof java.lang.reflect.InvocationTargetException ? e.getCause() : e;
        return cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
    }
}
