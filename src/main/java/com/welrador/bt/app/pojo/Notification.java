/*
 * Entity mapped by ORMLite to the notifs table. Each annotated field becomes a column, named by
 * columnName where one is given and by the field name otherwise, and the getters and setters only
 * copy values in and out.
 */
package com.welrador.bt.app.pojo;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "notifs")
public class Notification {

    /**
     * The database assigns id on insert; allowGeneratedIdInsert makes ORMLite keep an id already
     * set through setId instead of generating one.
     */
    @DatabaseField(allowGeneratedIdInsert = true, generatedId = true)

    public int id;

    @DatabaseField(columnName = "idalerte")
    private  int idAlerte;
    @DatabaseField(columnName = "datealerte")
    private String dateAlerte;
    @DatabaseField
    private String alerte;
    @DatabaseField(columnName = "etatLu")
    private String etatLu;
    @DatabaseField
    private String titreAlerte;

    /**
     * Stored as num_compte while its accessors are getmNumCompte/setmNumCompte, so queries must
     * use the column name.
     */
    @DatabaseField(columnName = "num_compte")
    private String mNumCompte;

    /**
     * The readed column is created with default 0, the same value this int field holds until
     * setIsReaded runs; it is kept apart from the etatLu string.
     */
    @DatabaseField(columnName = "readed", defaultValue = "0")
    private int isReaded;

    public String getAlerte() {
        return alerte;
    }

    public String getDateAlerte() {
        return dateAlerte;
    }

    public String getEtatLu() {
        return etatLu;
    }

    public int getId() {
        return id;
    }

    public int getIdAlerte() {
        return idAlerte;
    }

    public int getIsReaded() {
        return isReaded;
    }

    public String getTitreAlerte() {
        return titreAlerte;
    }

    public String getmNumCompte(){
        return mNumCompte;
    }

    public void setAlerte(String alerte) {
        this.alerte = alerte;
    }

    public void setDateAlerte(String dateAlerte) {
        this.dateAlerte = dateAlerte;
    }

    public void setEtatLu(String etatLu) {
        this.etatLu = etatLu;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIdAlerte(int idAlerte) {
        this.idAlerte = idAlerte;
    }

    public void setIsReaded(int isReaded) {
        this.isReaded = isReaded;
    }

    public void setTitreAlerte(String titreAlerte) {
        this.titreAlerte = titreAlerte;
    }

    public void setmNumCompte(String pNumCompte){this.mNumCompte = pNumCompte;}

}
