/*
 * An empty event class with no fields, so only its type carries meaning.
 */
package cn.alnora.cloud.commonsdk.entity.event;

public class ModelListEvent {
}
