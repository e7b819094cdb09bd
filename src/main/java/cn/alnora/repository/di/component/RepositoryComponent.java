package cn.alnora.repository.di.component;

import java.io.File;

import cn.alnora.repository.IRepositoryManager;

/**
 * Repository services. RepositoryModule implements this and is built in RepositoryInjector.onCreate.
 */
public interface RepositoryComponent {

    IRepositoryManager repositoryManager();

    /**
     * Base directory for on-disk caches (Glide puts its cache below it).
     */
    File cacheFile();
}
