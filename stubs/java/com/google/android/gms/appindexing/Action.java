/*
 * Stand-in for Play services app indexing's Action (not served by any registry here): a user action
 * on a page of the app, reported to the app index.
 */
package com.google.android.gms.appindexing;

/**
 * What the user did (its schema.org type), on which Thing, and how far it got. Two actions with the
 * same type, object and status are equal, so the action ended can be a fresh copy of the one started.
 */
public final class Action {

    /** The user viewed the object. */
    public static final String TYPE_VIEW = "http://schema.org/ViewAction";

    /** The action is complete. */
    public static final String STATUS_TYPE_COMPLETED = "http://schema.org/CompletedActionStatus";

    private final String type;
    private final Thing object;
    private final String actionStatus;

    private Action(String type, Thing object, String actionStatus) {
        this.type = type;
        this.object = object;
        this.actionStatus = actionStatus;
    }

    public String getType() {
        return type;
    }

    public Thing getObject() {
        return object;
    }

    public String getActionStatus() {
        return actionStatus;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Action)) {
            return false;
        }
        Action other = (Action) o;
        return Thing.equal(type, other.type) && Thing.equal(object, other.object)
                && Thing.equal(actionStatus, other.actionStatus);
    }

    @Override
    public int hashCode() {
        int hash = type == null ? 0 : type.hashCode();
        hash = 31 * hash + (object == null ? 0 : object.hashCode());
        return 31 * hash + (actionStatus == null ? 0 : actionStatus.hashCode());
    }

    /**
     * Builds an Action of a given type.
     */
    public static final class Builder {

        private final String type;
        private Thing object;
        private String actionStatus;

        public Builder(String type) {
            this.type = type;
        }

        public Builder setObject(Thing object) {
            this.object = object;
            return this;
        }

        public Builder setActionStatus(String actionStatus) {
            this.actionStatus = actionStatus;
            return this;
        }

        public Action build() {
            return new Action(type, object, actionStatus);
        }
    }
}
