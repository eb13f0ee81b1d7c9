/*
 * Groups approval-process entries under one TIME string. A caller sets the TIME and the child list
 * of query models, and reads them back.
 */
package com.evnora.phone.myclients.model;

import java.io.Serializable;
import java.util.List;

public class CustomerLoadApplyProcessPModel implements Serializable {

	private static final long serialVersionUID = -3715269595288409194L;

			private String TIME;
	         private List<CustomerLoadApplyProcessQueryModel> child;
	    
	 	public CustomerLoadApplyProcessPModel() {
	 	}


		public String getTIME() {
			return TIME;
		}


		public void setTIME(String tIME) {
			TIME = tIME;
		}


		public List<CustomerLoadApplyProcessQueryModel> getChild() {
			return child;
		}


		public void setChild(List<CustomerLoadApplyProcessQueryModel> child) {
			// The list reference is stored as given, not copied. Later changes to the caller's
			// list show through getChild.
			this.child = child;
		}

}
