/*
 * One click handler checks the two fields, then starts an asynchronous Firebase email sign-in. On
 * success it pops back to Home and keeps Home itself; on failure it puts the exception's message
 * in errorText.
 */
package com.solvozo.bravoappstore.ui.signin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.google.firebase.auth.FirebaseAuth;
import com.solvozo.bravoappstore.R;

/**
 * Signs in with email and password, then goes back to Home.
 */
public class SignInFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sign_in, container, false);
        EditText emailEditText = view.findViewById(R.id.emailEditText);
        EditText passwordEditText = view.findViewById(R.id.passwordEditText);
        Button signInButton = view.findViewById(R.id.signInButton);
        TextView errorText = view.findViewById(R.id.errorText);

        signInButton.setOnClickListener(v -> {
            // Only the email is trimmed. The password is sent exactly as typed, so spaces count
            // toward it.
            String email = emailEditText.getText().toString().trim();
            String password = passwordEditText.getText().toString();
            // An empty field stops here without calling Firebase. For example, an email with a
            // blank password shows the prompt and stays on this screen.
            if (email.isEmpty() || password.isEmpty()) {
                errorText.setText("Enter your email and password");
                errorText.setVisibility(View.VISIBLE);
                return;
            }

            FirebaseAuth.getInstance().signInWithEmailAndPassword(email, password)
                    .addOnSuccessListener(result ->
                            NavHostFragment.findNavController(this).popBackStack(R.id.navigation_home, false))
                    .addOnFailureListener(e -> {
                        errorText.setText(e.getMessage());
                        errorText.setVisibility(View.VISIBLE);
                    });
        });
        return view;
    }
}
