/*
 * Enum singleton that finds the RepositoryComponent from any Context: it tries the context itself,
 * then its application context, as an IRepository.
 */
package cn.alnora.repository.utils;

import android.content.Context;

import cn.alnora.repository.IRepository;
import cn.alnora.repository.di.component.RepositoryComponent;

/**
 * Reaches the repository component through the Application, which must implement IRepository.
 */
public enum RepositoryUtils {
    INSTANCE;

    public RepositoryComponent obtainRepositoryComponent(Context context) {
        Preconditions.checkNotNull(context, "%s cannot be null", Context.class.getName());
        // For example, an Activity passed in is not an IRepository, so getApplicationContext() is
        // tried and resolves when the app's Application implements IRepository.
        Context repository = context instanceof IRepository ? context : context.getApplicationContext();
        if (!(repository instanceof IRepository)) {
            // The message names the class of the context that was passed in, not the application's
            // class.
            throw new IllegalStateException(String.format("%s must implement %s",
                    context.getClass().getName(), IRepository.class.getName()));
        }
        return ((IRepository) repository).getRepositoryComponent();
    }
}
