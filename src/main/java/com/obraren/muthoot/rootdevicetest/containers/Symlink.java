/*
 * Pairs a file with the path its symbolic link points to; both fields are final, so a Symlink
 * never changes once built.
 */
package com.obraren.muthoot.rootdevicetest.containers;

import java.io.File;

public class Symlink
{
    protected final File file;
    protected final File symlinkPath;
    
    public Symlink(final File file, final File symlinkPath) {
        this.file = file;
        this.symlinkPath = symlinkPath;
    }
    
    public File getFile() {
        return this.file;
    }
    
    public File getSymlinkPath() {
        return this.symlinkPath;
    }
}
