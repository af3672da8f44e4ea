/*
 * Holds three strings for an app version entry: a version code, an app name and a version name.
 */
package com.obraren.muthoot.model.dashboard;

public class AppVersionAttribute {

    /**
     * The code is kept as a String, so comparing two version codes numerically requires parsing
     * them first; compared as text, "10" sorts before "9".
     */
    private String VersionCode;

    private String AppName;

    private String VersionName;

    public String getVersionCode ()
    {
        return VersionCode;
    }

    public void setVersionCode (String VersionCode)
    {
        this.VersionCode = VersionCode;
    }

    public String getAppName ()
    {
        return AppName;
    }

    public void setAppName (String AppName)
    {
        this.AppName = AppName;
    }

    public String getVersionName ()
    {
        return VersionName;
    }

    public void setVersionName (String VersionName)
    {
        this.VersionName = VersionName;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [VersionCode = "+VersionCode+", AppName = "+AppName+", VersionName = "+VersionName+"]";
    }
}
