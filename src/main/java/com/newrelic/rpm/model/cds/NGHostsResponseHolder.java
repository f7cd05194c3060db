/*
 * Exposes the agent list and language at the end of a currentUser, currentAccount, agent chain
 * held in nested types, and turns any failure along that chain into a fallback value instead of an
 * exception.
 */
package com.newrelic.rpm.model.cds;

import java.util.ArrayList;

public class NGHostsResponseHolder {

    NGCurrentUser currentUser;

    public ArrayList<RealAgent> getAgents() {
        // A null at any link of the chain, or any other exception, yields a new empty list.
        try {
            return currentUser.currentAccount.agent.getReal_agents();
        } catch (Exception ignored) {
            return new ArrayList<>();
        }
    }

    public String getLanguage() {
        // Walks the same chain as getAgents, but any failure yields null.
        try { return currentUser.currentAccount.agent.getLanguage();
        } catch (Exception ignored) {}
        return null;
    }

    class NGCurrentUser {
        public NGCurrentAccount currentAccount;

        public void setCurrentAccount(NGCurrentAccount currentAccount) {
            this.currentAccount = currentAccount;
        }

        NGCurrentAccount getCurrentAccount() {
            return currentAccount;
        }
    }

    class NGCurrentAccount {

        public Agent agent;

        public Agent getAgent() {
            return this.agent;
        }

        public void setAgent(Agent agent) {
            this.agent = agent;
        }
    }
}
