/*
 * Has no fields or methods; an instance conveys only its class.
 */
package cn.bravonix.client.eventbusmode;

public class RecomputeEvent {
}
