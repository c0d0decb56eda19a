/*
 * Immutable value holder for the user details the menu drawer shows. The constructor throws if any
 * of the four strings is null; the list id is a primitive and so always has a value. equals,
 * hashCode and toString all cover the same five fields, so two instances with equal fields are
 * equal and produce equal hashes.
 */
package app.background;

import kotlin.jvm.internal.Intrinsics;

public final class UserProfileDrawerInfo {
    public final String firstName;
    public final String lastName;
    public final String userName;
    public final long endUserListId;
    public final String serverName;

    public UserProfileDrawerInfo(String firstName, String lastName, String userName, long endUserListId, String serverName) {
	Intrinsics.checkNotNullParameter(firstName, "firstName");
	Intrinsics.checkNotNullParameter(lastName, "lastName");
	Intrinsics.checkNotNullParameter(userName, "userName");
	Intrinsics.checkNotNullParameter(serverName, "serverName");
	this.firstName = firstName;
	this.lastName = lastName;
	this.userName = userName;
	this.endUserListId = endUserListId;
	this.serverName = serverName;
    }

    @Override
    public boolean equals(Object object) {
	if(this == object) {
	    return true;
	}

	if(!(object instanceof UserProfileDrawerInfo)) {
	    return false;
	}

	UserProfileDrawerInfo other = (UserProfileDrawerInfo) object;
	// Fields are compared in declaration order, and the first difference returns false.
	if(!Intrinsics.areEqual(this.firstName, other.firstName)) {
	    return false;
	}

	if(!Intrinsics.areEqual(this.lastName, other.lastName)) {
	    return false;
	}

	if(!Intrinsics.areEqual(this.userName, other.userName)) {
	    return false;
	}

	if(this.endUserListId != other.endUserListId) {
	    return false;
	}

	if(!Intrinsics.areEqual(this.serverName, other.serverName)) {
	    return false;
	}

	return true;
    }

    @Override
    public int hashCode() {
        // The result is the Horner form (((f*31+l)*31+u)*31+idHash)*31+s, using int arithmetic
        // that may wrap around.
        int firstHash = this.firstName.hashCode();
        int secondHash = (this.lastName.hashCode() + (31 * firstHash)) * 31;
        // The long is folded into an int by XOR-ing its high and low halves; e.g. an id of 2^32+1
        // gives 0.
        int thirdHash = ((this.userName.hashCode() + secondHash) * 31) + ((int) (this.endUserListId ^ (this.endUserListId >>> 32)));
        return this.serverName.hashCode() + (thirdHash * 31);
    }

    @Override
    public String toString() {
	// The output looks like UserProfileDrawerInfo(firstName=Ana, lastName=Lee, userName=...,
	// endUserListId=..., serverName=...).
	StringBuilder value = new StringBuilder("UserProfileDrawerInfo(firstName=");
	value.append(this.firstName);
	value.append(", lastName=");
	value.append(this.lastName);
	value.append(", userName=");
	value.append(this.userName);
	value.append(", endUserListId=");
	value.append(this.endUserListId);
	value.append(", serverName=");
	value.append(this.serverName);
	value.append(')');

	return value.toString();
    }
}
