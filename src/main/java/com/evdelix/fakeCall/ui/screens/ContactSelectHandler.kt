package com.evdelix.fakeCall.ui.screens

import com.evdelix.fakeCall.CallContact
import com.evdelix.fakeCall.FakeCallViewModel

/**
 * Handler for contact selection.
 * 
 * Architecture:
 * - Lambda handler pattern: Implements function type for composable parameter
 * - Delegation: Forwards contact selection to FakeCallViewModel
 * - Type-safe: Implements (CallContact) -> Unit function type
 */
class ContactSelectHandler(private val viewModel: FakeCallViewModel) : (CallContact) -> Unit {
    /**
     * Forwards the contact as is; selecting the same contact again reaches the view model each
     * time.
     */
    override fun invoke(contact: CallContact) {
        viewModel.selectContact(contact)
    }
}
