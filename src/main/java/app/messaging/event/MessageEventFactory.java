/*
 * Holds a MessageEvent passed at construction, and separately offers a static call that returns a
 * new InfraRepository with its messageEvent set to null.
 */
package app.messaging.event;

import infra.InfraRepository;

public final class MessageEventFactory {

    public final MessageEvent builder;

    public MessageEventFactory(MessageEvent event) {
        this.builder = event;
    }

    public static InfraRepository createEvent() {
        InfraRepository infraRepository = new InfraRepository(13, false);
        infraRepository.messageEvent = null;
        return infraRepository;
    }

}
