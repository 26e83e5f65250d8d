/*
 * Pairs a LinkitCommand with a bind flag; a null command reads back as a new default LinkitCommand
 * each time, and a null flag reads back as false.
 */
package com.dordatia.operator.Event;

import com.dordatia.operator.bean.LinkitMessage.LinkitCommand;

public class SendCommandEventBus {
    private LinkitCommand command;
    private Boolean isBind;

    public SendCommandEventBus(LinkitCommand command, Boolean isBind) {
        this.command = command;
        this.isBind = isBind;
    }

    public LinkitCommand getCommand() {
        return command==null?new LinkitCommand():command;
    }

    public Boolean getBind() {
        return isBind==null?false:isBind;
    }
}
