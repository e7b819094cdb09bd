/*
 * Contract for a cancellable handle that can be disposed and queried.
 */
package cn.alnora.network.http.disposable;

public interface BaseDisposable {
	void dispose();
	boolean isDisposed();
}
