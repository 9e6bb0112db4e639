/*
 * Gives the whole process one factory that the lifecycle library asks for view models. Only
 * MainViewModel can be built, and asking for any other class fails when the model is created.
 */
package pl.selvario.echeckme.viewmodel;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * One factory for the app's view models (MainViewModel), made once and kept for the process.
 */
public class ViewModelFactory implements ViewModelProvider.Factory {
    private static volatile ViewModelFactory instance;

    /**
     * Double-checked locking lets the unsynchronized first check see a fully built instance
     * through the volatile field. The lock then makes sure only one thread constructs it.
     */
    public static ViewModelFactory getInstance(Context context) {
        if (instance == null) {
            synchronized (ViewModelFactory.class) {
                if (instance == null) {
                    instance = new ViewModelFactory();
                }
            }
        }
        return instance;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // isAssignableFrom is true for MainViewModel and for its supertypes, such as ViewModel.
        // The cast to T is unchecked.
        if (modelClass.isAssignableFrom(MainViewModel.class)) {
            return (T) new MainViewModel();
        }
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }
}
