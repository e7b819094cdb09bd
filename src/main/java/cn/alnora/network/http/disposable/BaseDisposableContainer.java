/*
 * Contract for a container tracking BaseDisposable handles.
 */
package cn.alnora.network.http.disposable;

public interface BaseDisposableContainer {

	boolean add(BaseDisposable d);

	boolean delete(BaseDisposable d);

	boolean remove(BaseDisposable d);

}
