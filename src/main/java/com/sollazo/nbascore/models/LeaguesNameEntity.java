/*
 * ObjectBox entity for a league name with a clicked flag that starts false. The id is not
 * assignable, so a new object keeps id 0 until the store assigns one on its first put.
 */
package com.sollazo.nbascore.models;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class LeaguesNameEntity {
    @Id
    public long id;
    public String leagueName;
    public boolean clicked=false;

    public String getLeagueName() {
        return leagueName;
    }

    public boolean isClicked() {
        return clicked;
    }

    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }


}
