// Stand-in for AndPermission: the result callback type.
package com.yanzhenjie.permission;

public interface Action<T> {

    void onAction(T data);
}
