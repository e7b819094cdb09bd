/*
 * Unchecked exception saying permissions are missing from the manifest, prefixed by the given text
 * when it is non-null.
 */
package cn.alnora.permission;

final class ManifestRegisterException extends RuntimeException {

    ManifestRegisterException(String message) {
        super(message == null ? "No permissions are registered in the manifest file" : message + ": " + "Permissions are not registered in the manifest file");
    }
}
