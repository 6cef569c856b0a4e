package com.jalnenor.repository.base

/**
 * Base of the repositories. RepositoryProviders creates them by reflection, so a subclass needs a
 * public no-argument constructor.
 */
abstract class BaseRepository
