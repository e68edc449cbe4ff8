package app.db.migration;

import app.realm.w;

/**
 * Marker implementation of w with no members of its own.
 */
public class MigrationModule implements w {
}
