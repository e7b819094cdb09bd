/*
 * Callback receiving a ByteBuffer each time new data is available.
 */
package cn.alnora.cloud.commonsdk.media;

import java.nio.ByteBuffer;

public interface IDataAvailableListener {
    void onDataAvailable(ByteBuffer buffer);
}
