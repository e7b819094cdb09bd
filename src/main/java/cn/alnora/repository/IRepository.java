/*
 * Contract for an object that exposes its repository RepositoryComponent and RepositoryModule
 * through two getters.
 */
package cn.alnora.repository;

import cn.alnora.repository.di.component.RepositoryComponent;
import cn.alnora.repository.di.module.RepositoryModule;

public interface IRepository {
    RepositoryComponent getRepositoryComponent();

    RepositoryModule getRepositoryModule();
}
