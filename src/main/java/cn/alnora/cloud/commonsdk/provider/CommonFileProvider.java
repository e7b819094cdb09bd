/*
 * An empty subclass of the androidx FileProvider that inherits all of its behaviour.
 */
package cn.alnora.cloud.commonsdk.provider;

import androidx.core.content.FileProvider;

public class CommonFileProvider extends FileProvider {

}
