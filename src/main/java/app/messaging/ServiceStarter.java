/*
 * Starts the app's messaging-event service for a given intent and reports the outcome as an
 * integer code. The incoming intent is queued on the shared InstanceIdManager. A fresh
 * MESSAGING_EVENT intent limited to the app's own package is then built. Its target class name is
 * resolved once through the package manager and cached on the manager under the manager's lock.
 * The service starts as a wakeful service when the manager reports the wake-lock permission,
 * otherwise through a plain startService. The result is -1 on success, 404 when no service
 * matched, 401 on a SecurityException and 402 on an IllegalStateException.
 */
package app.messaging;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.util.Log;

import java.util.Queue;
import java.util.concurrent.Callable;

public final class ServiceStarter implements Callable {
    public final Context context;
    public final Intent intent;

    public ServiceStarter(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        Context context = this.context;
        Intent intent = this.intent;
        InstanceIdManager manager = InstanceIdManager.getInstance();
        if (Log.isLoggable("FirebaseInstanceId", 3)) {
            Log.d("FirebaseInstanceId", "Starting service");
        }
        ((Queue) manager.intentQueue).offer(intent);
        Intent serviceIntent = new Intent("com.google.firebase.MESSAGING_EVENT");
        serviceIntent.setPackage(context.getPackageName());
        String targetPackageName = null;
        // Resolution and caching run under the manager's lock, so concurrent calls don't both
        // query the package manager and write serviceClassName.
        synchronized (manager) {
            String cachedName = (String) manager.serviceClassName;
            if (cachedName != null) {
                targetPackageName = cachedName;
            } else {
                ResolveInfo resolveInfo = context.getPackageManager().resolveService(serviceIntent, 0);
                if (resolveInfo != null) {
                    ServiceInfo serviceInfo = resolveInfo.serviceInfo;
                    if (serviceInfo != null) {
                        boolean samePackage = context.getPackageName().equals(serviceInfo.packageName);
                        String serviceName = serviceInfo.name;
                        // Only a named service declared in this app's own package gets pinned; a
                        // service resolved from another package is logged and the intent is left
                        // restricted by package only.
                        if (samePackage && serviceName != null) {
                            // Manifest-relative names start with a dot and are prefixed with the
                            // package, e.g. package a.b and name .Svc become a.b.Svc.
                            if (serviceName.startsWith(".")) {
                                String packagePrefix = String.valueOf(context.getPackageName());
                                String relativeName = String.valueOf(serviceInfo.name);
                                manager.serviceClassName = relativeName.length() != 0 ? packagePrefix.concat(relativeName) : new String(packagePrefix);
                            } else {
                                manager.serviceClassName = serviceInfo.name;
                            }
                            // Despite its name, targetPackageName carries the service class name,
                            // which setClassName below pairs with the app's package.
                            targetPackageName = (String) manager.serviceClassName;
                        } else {
                            String resolvedPackage = String.valueOf(serviceInfo.packageName);
                            String resolvedName = String.valueOf(serviceInfo.name);
                            StringBuilder sb = new StringBuilder(resolvedPackage.length() + resolvedName.length() + 94);
                            sb.append("Error resolving target intent service, skipping classname enforcement. Resolved service was: ");
                            sb.append(resolvedPackage);
                            sb.append("/");
                            sb.append(resolvedName);
                            Log.e("FirebaseInstanceId", sb.toString());
                        }
                    } else {
                        Log.e("FirebaseInstanceId", "Failed to resolve target intent service, skipping classname enforcement");
                    }
                } else {
                    Log.e("FirebaseInstanceId", "Failed to resolve target intent service, skipping classname enforcement");
                }
            }
        }
        // When resolution failed, the intent is still sent, limited only by the package set above.
        if (targetPackageName != null) {
            if (Log.isLoggable("FirebaseInstanceId", 3)) {
                Log.d("FirebaseInstanceId", targetPackageName.length() != 0
                        ? "Restricting intent to a specific service: ".concat(targetPackageName)
                        : new String("Restricting intent to a specific service: "));
            }
            serviceIntent.setClassName(context.getPackageName(), targetPackageName);
        }
        try {
            ComponentName componentName;
            // With the wake-lock permission the start goes through
            // ServiceLauncher.startWakefulService; without it a plain startService is used and a
            // delay warning is logged.
            if (manager.hasWakeLockPermission(context)) {
                componentName = ServiceLauncher.startWakefulService(context, serviceIntent);
            } else {
                componentName = context.startService(serviceIntent);
                Log.d("FirebaseInstanceId", "Missing wake lock permission, service start may be delayed");
            }
            // A null component from the start call means no service matched the intent, reported
            // as 404.
            if (componentName == null) {
                Log.e("FirebaseInstanceId", "Error while delivering the message: ServiceIntent not found.");
                return 404;
            }
            // -1 signals a successful start; 402 below is the value that ResultContinuation tests
            // for in a task result.
            return -1;
        } catch (SecurityException e) {
            Log.e("FirebaseInstanceId", "Error while delivering the message to the serviceIntent", e);
            return 401;
        } catch (IllegalStateException e) {
            String errorText = String.valueOf(e);
            StringBuilder sb = new StringBuilder(errorText.length() + 45);
            sb.append("Failed to start service while in background: ");
            sb.append(errorText);
            Log.e("FirebaseInstanceId", sb.toString());
            return 402;
        }
    }
}
