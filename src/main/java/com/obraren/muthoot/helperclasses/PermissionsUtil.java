/*
 * Runtime-permission helpers bound to one Context. addPermission collects into a caller's list the
 * permissions that are not yet granted. checkAllPermissionsGranted checks a map of permission
 * results in which every value must equal PERMISSION_GRANTED.
 */
package com.obraren.muthoot.helperclasses;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class PermissionsUtil {
	private Context _context;
	
	public PermissionsUtil(Context context){
		_context = context;
	}
	
	/**
	 * Changes and returns the same list the caller passed in, adding the permission only when
	 * ContextCompat reports it as not granted; an entry already in the list is appended again.
	 */
	public ArrayList<String> addPermission(ArrayList<String> permissionsList, String permission){
		if(ContextCompat.checkSelfPermission(_context, permission) != PackageManager.PERMISSION_GRANTED){
            permissionsList.add(permission);
        }
		
		return permissionsList;
	}
	
	public boolean checkAllPermissionsGranted(HashMap<String, Integer> perms){
        Boolean allPermissionsGranted = true;
        
        //Check for Permissions
        Iterator<String> iterPerms = perms.keySet().iterator();
        
        while(iterPerms.hasNext()){
        	String key = iterPerms.next();
        	
        	// Unboxes the Integer for the comparison; the first non-granted entry stops the scan
        	// with false, and an empty map yields true.
        	if(perms.get(key) != PackageManager.PERMISSION_GRANTED){
        		allPermissionsGranted = false;
        		break;
        	}
        }
        
		return allPermissionsGranted;
	}
}
