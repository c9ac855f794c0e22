// Stand-in for TakePhoto 4.x (not served): the host decides whether a TakePhoto call may run now
// (it usually asks PermissionManager.checkPermission and keeps the call while waiting).
package org.devio.takephoto.permission;

import org.devio.takephoto.model.InvokeParam;

public interface InvokeListener {
    PermissionManager.TPermissionType invoke(InvokeParam invokeParam);
}
