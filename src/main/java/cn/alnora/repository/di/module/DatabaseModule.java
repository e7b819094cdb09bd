package cn.alnora.repository.di.module;

/**
 * Holds the database configuration type that RepositoryManager keeps. No database library is used,
 * so the configuration has no members yet.
 */
public class DatabaseModule {

    public interface RoomConfiguration {
    }
}
